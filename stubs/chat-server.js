// Stand-in for the chat server, for local runs and the tests: it is not the real service.
// REST: a conversation's messages in pages (newest first) or before a timestamp, delete, and image
// or file upload (the file is stored and served back under /uploads). Everything is kept in memory
// as it is sent. A page past CHAT_MAX_PAGES answers the TOO_MANY_MESSAGES error body.
// An upload is the file of an attachment message sent over the socket: one stored message, whichever
// comes first (same conversation, the upload's senderId as the authorId, same attachment type, the
// oldest waiting first). It takes the file's URL and the upload answers it; an upload whose message
// does not come within five seconds answers NO_MESSAGE_FOR_UPLOAD.
// Socket.io 2 (Engine.IO 3, as the Java client 1.0.2 speaks it), on the same port: a client
// connects with authToken and clientToken in its query; joinRequest puts it in its conversation's
// room (the userId it sends, or its own user "user-<authToken>") and answers its member;
// newMessage is stored, acknowledged with the client's and the server's ids and sent to the
// room's other members as messageReceived; messageRead goes to the others too; deletes made over
// REST are told to the room as messageDeleted, and an attachment message that has its file, after
// its ack, as attachmentUploaded.
// Start: node chat-server.js (port CHAT_PORT, default 3100, on 127.0.0.1).
const http = require('http');
const express = require('express');
const multer = require('multer');
const crypto = require('crypto');
const fs = require('fs');
const os = require('os');
const path = require('path');

const port = Number(process.env.CHAT_PORT || 3100);
const maxPages = Number(process.env.CHAT_MAX_PAGES || 50);
const uploadDir = fs.mkdtempSync(path.join(os.tmpdir(), 'chat-uploads-'));

const conversations = new Map();
// Attachment messages still without their file, and uploads still without their message.
const waitingMessages = [];
const waitingUploads = [];

// Takes out the oldest waiting entry of the same conversation, sender and attachment type.
function takeWaiting(list, other) {
  const index = list.findIndex((w) => w.conversationId === other.conversationId
    && w.authorId === other.authorId && w.type === other.type);
  return index < 0 ? undefined : list.splice(index, 1)[0];
}

// The message takes the uploaded file, and the room is told.
function attach(conversationId, message, file) {
  Object.assign(message.attachment, file);
  io.to(conversationId).emit('attachmentUploaded', message);
  return message;
}

function messagesOf(conversationId) {
  if (!conversations.has(conversationId)) conversations.set(conversationId, []);
  return conversations.get(conversationId);
}

// Stores a message as sent, giving it a server id and a creation time; the newest comes first.
function store(conversationId, message) {
  const stored = Object.assign({}, message, {
    id: crypto.randomUUID(),
    status: 'SENT',
    createdAt: new Date().toISOString()
  });
  messagesOf(conversationId).unshift(stored);
  return stored;
}

const app = express();
app.use(express.json());
app.use('/uploads', express.static(uploadDir));

app.get('/conversations/:id/messages', (req, res) => {
  const messages = messagesOf(req.params.id);
  if (req.query.before) {
    const older = messages.filter((m) => m.createdAt < req.query.before);
    return res.json({ messages: older, total: messages.length, limit: older.length });
  }
  const page = Number(req.query.page || 1);
  const limit = Number(req.query.limit || 20);
  if (page > maxPages) {
    return res.status(400).json({ error: 'TOO_MANY_MESSAGES' });
  }
  res.json({
    messages: messages.slice((page - 1) * limit, page * limit),
    total: messages.length,
    limit
  });
});

app.delete('/conversations/:id/messages/:messageId', (req, res) => {
  const messages = messagesOf(req.params.id);
  const index = messages.findIndex((m) => m.id === req.params.messageId);
  if (index < 0) return res.status(404).json({ error: 'MESSAGE_NOT_FOUND' });
  messages.splice(index, 1);
  io.to(req.params.id).emit('messageDeleted', { messageId: req.params.messageId });
  res.json({ messageId: req.params.messageId });
});

const upload = multer({ dest: uploadDir });
for (const [kind, type] of [['images', 'Image'], ['files', 'File']]) {
  app.post(`/conversations/:id/${kind}`, upload.single('file'), (req, res) => {
    if (!req.file) return res.status(400).json({ error: 'NO_FILE' });
    const upload = {
      conversationId: req.params.id,
      authorId: req.body.senderId,
      type,
      file: { url: `http://${req.headers.host}/uploads/${req.file.filename}`, name: req.file.originalname }
    };
    const waiting = takeWaiting(waitingMessages, upload);
    if (waiting) return res.json(attach(upload.conversationId, waiting.message, upload.file));
    upload.res = res;
    upload.timer = setTimeout(() => {
      waitingUploads.splice(waitingUploads.indexOf(upload), 1);
      res.status(408).json({ error: 'NO_MESSAGE_FOR_UPLOAD' });
    }, 5000);
    waitingUploads.push(upload);
  });
}

const server = http.createServer(app);
const io = require('socket.io')(server);

function parse(data) {
  return typeof data === 'string' ? JSON.parse(data) : data || {};
}

io.on('connection', (socket) => {
  const { authToken, clientToken } = socket.handshake.query;
  if (!authToken || !clientToken) {
    socket.disconnect(true);
    return;
  }
  socket.on('joinRequest', (data, ack) => {
    const conversationId = parse(data).userId || `user-${authToken}`;
    socket.join(conversationId);
    socket.conversationId = conversationId;
    socket.member = { id: authToken, userId: conversationId, name: authToken };
    if (ack) ack(socket.member);
  });
  socket.on('newMessage', (data, ack) => {
    if (!socket.conversationId) return;
    const sent = parse(data);
    const stored = store(socket.conversationId, Object.assign(sent, { member: socket.member }));
    const waiting = sent.type === 'Attachment' && sent.attachment && {
      conversationId: socket.conversationId, authorId: sent.authorId, type: sent.attachment.type, message: stored
    };
    const upload = waiting && takeWaiting(waitingUploads, waiting);
    if (ack) ack(null, { clientId: sent.messageId, messageId: stored.id });
    socket.to(socket.conversationId).emit('messageReceived', stored);
    if (upload) {
      clearTimeout(upload.timer);
      upload.res.json(attach(socket.conversationId, stored, upload.file));
    } else if (waiting) waitingMessages.push(waiting);
  });
  socket.on('messageRead', (data, ack) => {
    if (socket.conversationId) socket.to(socket.conversationId).emit('messageRead', parse(data));
    if (ack) ack();
  });
});

server.listen(port, '127.0.0.1', () => console.log(`chat stand-in on ${port}`));
